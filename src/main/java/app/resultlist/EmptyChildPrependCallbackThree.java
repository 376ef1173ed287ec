package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyChildPrependCallbackThree implements Messages.VoidResult{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyChildPrependCallbackThree(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Null marks success at index 0, so [a] becomes [null, a]; that slot may be null.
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
