package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackOne implements Messages.VoidResult {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackOne(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // No value arrives, so null takes index 0; readers of the first entry must accept null.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // On failure the shared list stays unchanged.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
