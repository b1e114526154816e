/*
 * Handles events pushed from the remote location service. It reads the event id from the bundle,
 * and for id 1 it forwards a weather-info parcelable to the service's observers as event 1. Other
 * ids are only logged, and any failure is caught and logged.
 */
package com.tencent.tin.module.photo_selector.services;

import android.os.Bundle;
import android.os.Parcelable;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.lbs.LbsCallbackStub;
import com.tencent.tin.module.photo_selector.model.LbsData2;

class RemoteEventObserver extends LbsCallbackStub
{
    final LbsService service;

    RemoteEventObserver(LbsService service)
    {
        this.service = service;
    }

    @Override
    public void onResult(Bundle eventData)
    {
        if (eventData == null) return;

        try
        {
            // The class loader must be set before parcelables are read, or the app's model classes
            // cannot be unmarshalled.
            eventData.setClassLoader(service.appContext.getClassLoader());
            int eventId = eventData.getInt("eventId");
            eventData.getString("eventName");
            Logger.i("LbsService", "on remote notify:" + eventId);

            if (eventId == 1)
            {
                Parcelable value = eventData.getParcelable("value");

                // A missing value, or a parcelable of another type, is ignored without
                // dispatching.
                if ((value != null) && ((value instanceof LbsData2.WeatherInfoObj)))
                    try
                    {
                        service.dispatchEvent(1, new Object[] { value });
                    }
                    catch (Exception e)
                    {
                        throw new Error(e);
                    }
            }
        }
        catch (Throwable e)
        {
            Logger.e("LbsService", "exception when notify.", e);
        }
    }
}
