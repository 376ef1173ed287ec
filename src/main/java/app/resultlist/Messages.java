/*
 * Defines the callbacks that deliver a result or an error to the host app, and the list form an
 * error takes on the channel. The four message classes are empty marker types.
 */
package app.resultlist;

import android.util.Log;

import java.util.ArrayList;

/**
 * Reply types and the error form of the messages exchanged with the host app's API.
 */
public class Messages {

    /** Receives a typed result, or the error that took its place. */
    public interface Result {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    /** Receives the end of a call that returns nothing, or its error. */
    public interface VoidResult {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public static final class ChildMessage {}

    public static final class ItemMessage {}

    public static final class ResultMessage {}

    public static final class UnitMessage {}

    /**
     * The reply sent instead of a result: the error's text, its class name, and its cause and
     * stack trace.
     */
    public static ArrayList<Object> wrapError(Throwable error) {
        // Always three entries in fixed order. For IllegalStateException("boom") the first two are
        // "java.lang.IllegalStateException: boom" and "IllegalStateException".
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(error.toString());
        errorList.add(error.getClass().getSimpleName());
        errorList.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        return errorList;
    }
}
