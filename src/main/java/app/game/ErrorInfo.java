/*
 * Holds an error's name and message; the no-argument constructor leaves both null.
 */
package app.game;

public class ErrorInfo {
    public String name;
    public String message;

    public ErrorInfo() {
    }

    public ErrorInfo(String name, String message) {
        this.name = name;
        this.message = message;
    }
}
