package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class EmptyPrependCallbackEight implements Messages.VoidResult{
    public final ArrayList results;
    public final a_2.e_2 callback;

    public EmptyPrependCallbackEight(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // No value arrives, so null takes index 0 and every earlier entry moves right by one.
        results.add(0, null);
        callback.a(results);
    }

    @Override
    public void onFailure(Throwable error) {
        // The shared list is left untouched here.
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }
}
