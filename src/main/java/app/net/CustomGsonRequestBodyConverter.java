package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import j.a0;
import j.e0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.ByteString;

public class CustomGsonRequestBodyConverter<T> implements m.e_2<T, e0> {
    public final TypeAdapter<T> adapter;
    public final Gson gson;
    //输出类型
    public static final a0 MEDIA_TYPE =
            a0.f("application/json; charset=UTF-8");
    //设置编码格式
    public static final Charset UTF_8=Charset.forName("UTF-8");
    public CustomGsonRequestBodyConverter( Gson gson,TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * The JSON is written into an in-memory buffer and then wrapped as a body with MEDIA_TYPE.
     */
    @Override
    public e0 a(T value) throws IOException {
        //创建一个缓存对象
        k.e_2 buffer = new k.e_2();

        // The writer encodes as UTF-8, which matches the charset in MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.O(), UTF_8);
        //创建一个JsonWriter
        JsonWriter jsonWriter =gson.newJsonWriter(writer);
        //写入JSON字符串到jsonWriter,jsonWriter又写入writer,之后将writer写入流
        adapter.write(jsonWriter,value);
        //关闭jsonWrite
        jsonWriter.close();
        //返回RequestBody
        ByteString content = buffer.j();
        // jsonWriter.close() above flushes the writer, so the buffer holds the complete JSON
        // before it is read.
        return  e0.create(MEDIA_TYPE,content);
    }
}
