// Stand-in for the OneSignal push SDK: start-up does nothing; the ids are one random UUID made on this device for the run.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public class OneSignal {
    private static final String deviceId = UUID.randomUUID().toString();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Hands the handler this run's device id at once, as the user id and as the push
     * registration id (callers store the second one as the push token).
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (handler != null) {
            handler.idsAvailable(deviceId, deviceId);
        }
    }

    public static class Builder {

        Builder() {
        }

        public void init() {
        }
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }
}
