package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import j.e0;
import j.g0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import m.m_2;

/**
 * Requests and responses both go through the Gson instance passed in.
 */
public final class CustomGsonConverterFactory extends m.e_2.a {
    public static CustomGsonConverterFactory createDefault() {
        return create(new Gson());
    }

    @SuppressWarnings("ConstantConditions")
    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    public final Gson gson;

    public CustomGsonConverterFactory(Gson gson) {
        // A null gson fails here, when the factory is built, rather than on the first request.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public m.e_2<?, e0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m_2 retrofit) {
        // One request converter is used for every parameter type, whatever the annotations.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public m.e_2<g0, ?> b(Type type, Annotation[] annotations, m_2 retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public m.e_2<?, String> c(Type type, Annotation[] annotations, m_2 retrofit) {
        // Returning null leaves string conversion to the other factories.
        return null;
    }
}
