/*
 * Reads a whole response body as a string, parses it with the Gson TypeAdapter for the expected
 * type, and turns a reply that reports failure into an AppException. The text is kept in memory,
 * logged, re-encoded in the body's charset (UTF-8 when the content type names none) and parsed
 * from that byte stream.
 */
package app.net;

import android.annotation.SuppressLint;

import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    private final static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public final static Charset UTF_8 = Charset.forName("UTF-8");//设置编码格式

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @SuppressLint("LongLogTag")
    @Override
    public T convert(ResponseBody body) throws IOException {
        // body.string() consumes the body, so the rest of the method works only on this copy.
        String response = body.string();

        Logger.debug("CustomGsonResponseBodyConverter", "response BASE64 :" + response);
        Charset charset = UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF_8);
        }
        // The text is encoded and decoded again with the same charset, so non-ASCII text survives.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // Only parsed objects that are a BaseResponse are checked; when isResponseState() is
            // false, the server's code and msg become an AppException, which reaches the
            // observer's onError instead of onNext.
            if (result instanceof BaseResponse) {
               BaseResponse baseResponse = (BaseResponse) result;
               if (!baseResponse.isResponseState()){
                   body.close();
                   throw new AppException(baseResponse.code,AppException.ERROR_TYPE.AppError,baseResponse.msg);
               }
            }

            return result;
        } catch (MalformedJsonException e){

            // Malformed JSON is reported with code 0 and a fixed message; other Gson parse
            // failures are not caught here and propagate unchanged.
            throw new AppException(0,AppException.ERROR_TYPE.AppError,"数据解析失败");
        }finally {
            body.close();
        }


    }



}
