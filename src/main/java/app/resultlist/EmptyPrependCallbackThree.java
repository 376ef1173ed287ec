package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackThree implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackThree(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Null is inserted to mark success; [a] becomes [null, a], so index 0 may hold null.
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
