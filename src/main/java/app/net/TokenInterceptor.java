package app.net;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.util.Logger;

import j.a0;
import j.d0;
import j.f0;
import j.g0;
import j.z;

import java.io.IOException;

public class TokenInterceptor implements z {

     @Override
     public f0 intercept(z.a chain) throws IOException {
          //在这里可以在请求接口报文头上统一增加信息，公共信息
          MMKV mmkv = MMKV.k();
          // The value read here is discarded; only the token below is used.
          mmkv.h("x_exchange_info");
          String token = mmkv.h("jqq_token");
          // A missing token is replaced by the literal "token", so the header is always present.
          if (TextUtils.isEmpty(token) || "".equals(token)) {
               token = "token";
          }
          d0 request = chain.b();
          d0.a builder = request.h();
          //通过header添加token
          builder.a("token", token);
          f0 originalResponse = chain.a(builder.b());
          a0 contentType = originalResponse.a().contentType();
          // Reading string() consumes the body, so the body is rebuilt below from the same text
          // and content type. Otherwise callers downstream would find it empty.
          String result = originalResponse.a().string();
          Logger.log("TokenInterceptor", "responseResult content = " + result);
          f0.a responseBuilder = originalResponse.O();
          responseBuilder.b(g0.create(result, contentType));
          f0 response = responseBuilder.c();
          return response;
     }
}
