package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyChildPrependCallbackOne implements Messages.VoidResult{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyChildPrependCallbackOne(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // No value arrives, so null fills index 0; readers of the first entry must allow null.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // The shared list is not modified here.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
