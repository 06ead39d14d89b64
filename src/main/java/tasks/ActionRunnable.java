/*
 * Gathers the question form from WriteQnaActivity and sends it as a multipart request, once a
 * signed-in user is found. Type "R" is sent when the screen is a report with an image, and "Q"
 * otherwise. For a question, the place, order and seq parts are passed as null. The optional photo
 * is read fully into memory by read before the call.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.UserVO;
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import api.ApiClient;
import app.activity.ActivityHolder;
import app.common.CallbackHolder;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Callback;
import session.SessionManager;
import util.DetectResultPoster;

/**
 * Kind 11: sends the question written on WriteQnaActivity, with its photo and, for a report, the
 * place and the detection it reports.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        WriteQnaActivity activity = (WriteQnaActivity) target;
        UserVO user = SessionManager.getUser();
        if (user == null) {
            Toast.makeText(activity, activity.getString(R.string.login_required), Toast.LENGTH_SHORT).show();
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        String content = activity.contentInput.getText() == null ? "" : activity.contentInput.getText().toString();
        // A screen counts as a report only when isReport is set and imageUri is present; without
        // the image it goes as a plain question.
        boolean report = activity.isReport && activity.imageUri != null;
        // A photo in uploader.tempUri takes priority. Otherwise a report falls back to imageUri,
        // and a plain question sends no image.
        Uri image = activity.uploader.tempUri != null ? (Uri) activity.uploader.tempUri : report ? activity.imageUri : null;
        MultipartBody.Part imagePart = null;
        if (image != null) {
            byte[] bytes = read(activity, image);
            // If the stream cannot be read, the request still goes, without the image part.
            if (bytes != null) {
                // Uses the resolver's MIME type, or image/jpeg when it is unknown; the file name
                // is always image.jpg.
                String type = activity.getContentResolver().getType(image);
                imagePart = MultipartBody.Part.createFormData("image", "image.jpg",
                        RequestBody.create(bytes, MediaType.parse(type == null ? "image/jpeg" : type)));
            }
        }
        CallbackHolder callback = new CallbackHolder(kind,
                new DetectResultPoster(new ActivityHolder(activity, new DetectResultPoster(activity, null, 0, false)), null, 0, false));
        ApiClient.getService().writeQna(user.getToken(),
                RequestBody.create(report ? "R" : "Q", text),
                RequestBody.create(content, text),
                report ? RequestBody.create(String.valueOf(activity.latitude), text) : null,
                report ? RequestBody.create(String.valueOf(activity.longitude), text) : null,
                report && activity.order != null ? RequestBody.create(activity.order, text) : null,
                report && activity.seq != null ? RequestBody.create(activity.seq, text) : null,
                imagePart).enqueue((Callback) callback);
    }

    /**
     * Returns the whole content, or null when the resolver gives no stream or any exception is
     * thrown. try-with-resources closes the stream either way.
     */
    private static byte[] read(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
