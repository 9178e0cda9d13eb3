/*
 * An AsyncTask whose background and completion steps do nothing, so subclasses supply the work.
 * From Honeycomb on, startTask runs it on the shared thread pool, so several tasks can run at
 * once.
 */
package galrolor.francelive.francelive.utils;

import android.os.AsyncTask;
import android.os.Build;

public class FLAsyncTask extends AsyncTask<Void, Void, Void> {
    public <T> void startTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } else {
            execute();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

    }
}
