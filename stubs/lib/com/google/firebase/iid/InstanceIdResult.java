// Library stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid; Firebase needs Google
// Play services, which the device does not have): the instance id and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
