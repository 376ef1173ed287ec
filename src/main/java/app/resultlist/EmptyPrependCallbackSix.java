package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackSix implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackSix(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Null is prepended because no value arrives; index 0 may therefore be null.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure leaves the shared list as it was.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
