package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackFive implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackFive(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Success has no value, so null goes first; [a, b] becomes [null, a, b].
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // The shared list is not modified on failure.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
