// Stand-in for io.rong.imlib.RongIMClient (RongCloud IM, not served here; a plain stand-in): the
// connect callback and its codes.
package io.rong.imlib;

public class RongIMClient {

    public enum ConnectionErrorCode {
        /**
         * Only one code here, unlike the SDK's enum, which has many connection error codes.
         */
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }
}
