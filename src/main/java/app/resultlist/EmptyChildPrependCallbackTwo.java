package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyChildPrependCallbackTwo implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyChildPrependCallbackTwo(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Success has no value, so null is prepended: [a, b] becomes [null, a, b].
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure leaves the shared list unchanged.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
