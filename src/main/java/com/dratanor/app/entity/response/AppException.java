package com.dratanor.app.entity.response;

import java.io.IOException;

/**
 * A failed answer or unreadable data; the message is what BaseObserver toasts.
 */
public class AppException extends IOException {
    public enum ERROR_TYPE {
        AppError
    }

    /**
     * NicknameSubmitter uses code 0 with AppError for an empty body.
     */
    public int code;
    public ERROR_TYPE type;

    public AppException(int code, ERROR_TYPE type, String message) {
        super(message);
        this.code = code;
        this.type = type;
    }
}
