/* Stand-in for the ad wrapper SDK's callback with no value (the SDK is not on any registry). */
package com.tencent.interfaces;

public interface ICommonNotice {
    void Message();
}
