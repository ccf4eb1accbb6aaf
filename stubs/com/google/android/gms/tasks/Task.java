// Stand-in for the Play services Task: an already finished result, or a failure.
package com.google.android.gms.tasks;

/**
 * A null result means failure here, unlike Play services.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        if (result == null) {
            throw new IllegalStateException("Task failed");
        }
        return result;
    }
}
