/*
 * Picks one of two clocks once per instance, depending on whether the device predates Android O,
 * and turns its reading into a zzgl value. The static flag is fixed when the class loads. Each
 * constructor fills only the field that matches the flag, and getCurrentTime branches on the same
 * flag, so it always reads the field that was set.
 */
package com.google.android.gms.recaptcha;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.recaptcha.zzba;
import com.google.android.gms.internal.recaptcha.zzbb;
import com.google.android.gms.internal.recaptcha.zzgl;
import com.google.android.gms.internal.recaptcha.zzhl;
import com.google.android.gms.internal.recaptcha.zzhm;

public class ClientRecaptchaTimeSources {
    /**
     * This is computed once at class initialisation, so every instance on a device takes the same
     * branch.
     */
    public static final Boolean OLD_PLATFORM = !PlatformVersion.isAtLeastO();

    /**
     * Only one of these two fields is non-null, and which one depends on OLD_PLATFORM.
     */
    public zzbb zza = null;
    public com.google.android.gms.internal.recaptcha.zzj zzb = null;

    // Devices before Android O use the legacy time source; newer ones use the platform one.
    public ClientRecaptchaTimeSources(zzbb platformTimeSource, com.google.android.gms.internal.recaptcha.zzj legacyTimeSource) {
        if (OLD_PLATFORM) {
            this.zzb = legacyTimeSource;
        } else {
            this.zza = platformTimeSource;
        }
    }

    public ClientRecaptchaTimeSources() {
        if (OLD_PLATFORM) {
            zzb = new com.google.android.gms.internal.recaptcha.zzl();
        } else {
            zza = zzba.zza();
        }
    }

    /**
     * The reading is converted with zzhl.zza on the legacy path and with zzhm.zza on the platform
     * path.
     */
    public zzgl getCurrentTime() {
        if (OLD_PLATFORM) {
            return zzhl.zza(zzb.zza());
        } else {
            return zzhm.zza(zza.zza());
        }
    }
}
