/*
 * An OkHttp interceptor that adds a stored token header to each outgoing request and logs each
 * response body. It returns a response rebuilt around a copy of that body, and reads the token
 * from the default MMKV store under the jqq_token key.
 */
package app.net;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class TokenInterceptor implements Interceptor {

     @Override
     public Response intercept(Interceptor.Chain chain) throws IOException {
          //在这里可以在请求接口报文头上统一增加信息，公共信息
          MMKV mmkv = MMKV.defaultMMKV();
          mmkv.decodeString("x_exchange_info");
          String token = mmkv.decodeString("jqq_token");
          // TextUtils.isEmpty catches both null and the empty string, so a missing token sends the
          // literal value "token".
          if (TextUtils.isEmpty(token) || "".equals(token)) {
               token = "token";
          }
          Request request = chain.request();
          Request.Builder builder = request.newBuilder();
          //通过header添加token
          builder.addHeader("token", token);
          Response originalResponse = chain.proceed(builder.build());
          MediaType contentType = originalResponse.body().contentType();
          // string() reads and closes the body, so the content type is taken first and a new body
          // is built from the text below; returning the original would hand callers a consumed
          // body.
          String result = originalResponse.body().string();
          Logger.log("TokenInterceptor", "responseResult content = " + result);
          Response.Builder responseBuilder = originalResponse.newBuilder();
          responseBuilder.body(ResponseBody.create(result, contentType));
          return responseBuilder.build();
     }
}
