/*
 * Turns an asynchronous string result into a channel reply: success puts the string first in the
 * shared results list and sends that list, and failure sends Messages.wrapError's list instead.
 */
package app.resultlist;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class StringPrependCallbackThree implements Messages.Result{
    public final ArrayList results;
    public final BasicMessageChannel.Reply<Object> callback;

    public StringPrependCallbackThree(ArrayList results, BasicMessageChannel.Reply<Object> callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        addFirstAndNotify((String) o);
    }

    @Override
    public void onFailure(Throwable error) {
        // The results list is left unchanged when the call fails.
        ArrayList errors = Messages.wrapError(error);
        callback.reply(errors);
    }

    public void addFirstAndNotify(String data) {
        results.add(0, data);
        callback.reply(results);
    }
}
