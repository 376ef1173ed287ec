package app.resultlist;

import java.util.ArrayList;

import l9.a_2;

public class ChildPrependCallbackThree implements Messages.Result {
    public final ArrayList results;
    public final a_2.e_2 callback;

    public ChildPrependCallbackThree(ArrayList results, a_2.e_2 callback) {
        this.results = results;
        this.callback = callback;
    }

    /**
     * Anything but a ChildMessage throws ClassCastException; a null value is still prepended.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((Messages.ChildMessage) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.a(errors);
    }

    @SuppressWarnings("unchecked")
    public void addFirstAndNotify(Messages.ChildMessage data) {
        // Repeated successes stack newest first: [second, first, a].
        results.add(0, data);
        callback.a(results);
    }
}
