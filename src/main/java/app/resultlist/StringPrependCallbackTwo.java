/*
 * Turns an asynchronous string result into a channel reply: success puts the string first in the
 * shared results list and sends that list, and failure sends Messages.wrapError's list instead.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class StringPrependCallbackTwo implements Messages.Result{
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public StringPrependCallbackTwo(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // A null result passes this cast and is inserted as null, while a non-String throws
        // ClassCastException.
        addFirstAndNotify((String) o);
    }

    @Override
    public void onFailure(Throwable error) {
        ArrayList errors = Messages.wrapError(error);
        callback.reply(errors);
    }

    public void addFirstAndNotify(String data) {
        results.add(0, data);
        callback.reply(results);
    }
}
