package tasks;

/**
 * A task handed to code that starts it later with a value (a profile picture's callback, a text
 * field's listener).
 */
public interface StartableTask<T> {
}
