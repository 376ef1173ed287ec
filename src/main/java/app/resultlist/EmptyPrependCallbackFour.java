package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackFour implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackFour(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // With no value to insert, null occupies index 0; consumers of that slot must allow null.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the wrapped error is passed on.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
