/*
 * Base Observer for the requests in ApiClient: it optionally shows a progress dialog when a
 * request is subscribed, passes non-null results to onBaseNext, and turns any error into a short
 * toast before handing it to onBaseError. The dialog is shown in onSubscribe and dismissed in
 * onError or onComplete, each time only if isNeedProgressDialog() returns true, so that method
 * must give the same answer for the whole request or the dialog can stay on screen.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.util.Logger;
import app.util.ToastUtil;

import com.google.gson.JsonParseException;
import com.dratanor.app.R;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.json.JSONException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/*
 * 类说明： 网络请求的基类
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private Dialog progressBarDialog;

    /**
     * Without a context, mContext stays null: the progress dialog needs a non-null context, and the
     * error toast uses the application's.
     */
    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    /**
     * 是否需要加载（可以重写）
     */
    public abstract boolean isNeedProgressDialog();

    /**
     * 加载中的title（可以重写）
     */
    public abstract String getTitleMsg();

    public abstract void onBaseNext(T data);


    public abstract void onBaseError(Throwable throwable);


    @Override
    public void onSubscribe(Disposable disposable) {
        if (isNeedProgressDialog()) {
            showProgressDialog();
        }
    }

    @Override
    public void onNext(T data) {
        Logger.debug(TAG, "http is onNext");
        if (data != null) {
            onBaseNext(data);
        }

    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(TAG, "http is onError " + throwable.getMessage());
        String errorMsg;
        // Checks run from HTTP status errors down to the catch-all. SocketTimeoutException extends
        // InterruptedIOException, so a connect or read timeout takes the third branch. Example: a
        // 404 reply gives the network-error text followed by 404.
        if (throwable instanceof HttpException) {
            //   HTTP错误
            errorMsg = "网络错误" + ((HttpException) throwable).code();
        } else if (throwable instanceof UnknownHostException) {
            //   连接错误
            errorMsg = "网络连接错误，请检查网络";
        } else if (throwable instanceof InterruptedIOException) {
            //  连接超时
            errorMsg = "连接超时";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //  解析错误
            errorMsg = "解析错误";
        } else {
            errorMsg = throwable.getMessage();
        }
        // The toast appears before the dialog is dismissed and before onBaseError runs, so
        // subclass error handling always comes last.
        Toast.makeText(mContext != null ? mContext : ToastUtil.appContext, errorMsg, Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();

        if (isNeedProgressDialog()) {
            dismissProgressDialog();
        }
        onBaseError(throwable);
    }


    @Override
    public void onComplete() {
        if (isNeedProgressDialog()) {
            dismissProgressDialog();
        }

    }

    /**
     * 销毁弹窗
     */
    public void dismissProgressDialog() {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
    }

    /**
     * 创建弹窗
     */
    public Dialog getProgressBarDialog() {

        // Always builds a new dialog and overwrites the field; showProgressDialog calls this only
        // when none exists, so one observer reused for several requests keeps showing the same
        // dialog.
        progressBarDialog = new Dialog(mContext, R.style.progress_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
        progressBarDialog.setContentView(view);
        progressBarDialog.setCanceledOnTouchOutside(false);
        return progressBarDialog;
    }

    /**
     * 显示弹窗
     */
    public void showProgressDialog() {
        if (progressBarDialog == null) {
            progressBarDialog = getProgressBarDialog();
        }
        progressBarDialog.show();
    }


}
