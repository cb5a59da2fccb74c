/*
 * Serializes a value to JSON with the given TypeAdapter and returns it as a UTF-8 application/json
 * RequestBody. The value is streamed through an OutputStreamWriter into an in-memory okio Buffer,
 * and the bytes are read back once the writer is closed.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public final TypeAdapter<T> adapter;
    public final Gson gson;
    //输出类型
    public static final MediaType MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");
    //设置编码格式
    public static final Charset UTF_8=Charset.forName("UTF-8");
    public CustomGsonRequestBodyConverter( Gson gson,TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        //创建一个缓存对象
        Buffer buffer = new Buffer();

        // The writer buffers characters, so the bytes reach the Buffer only when
        // jsonWriter.close() flushes it; reading the ByteString earlier would give an incomplete
        // body.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        //创建一个JsonWriter
        JsonWriter jsonWriter =gson.newJsonWriter(writer);
        //写入JSON字符串到jsonWriter,jsonWriter又写入writer,之后将writer写入流
        adapter.write(jsonWriter,value);
        //关闭jsonWrite
        jsonWriter.close();
        //返回RequestBody
        ByteString content = buffer.readByteString();
        return  RequestBody.create(MEDIA_TYPE,content);
    }
}
