package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackSeven implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackSeven(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Each success adds another null at the front, so two calls give [null, null, a].
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // The shared list stays unchanged on failure.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
