// Stand-in for GMS's KeepName annotation (keeps a name through shrinking; nothing to do here).
package com.google.android.gms.common.annotation;

public @interface KeepName {
}
