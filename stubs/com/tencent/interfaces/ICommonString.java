/* Stand-in for the ad wrapper SDK's callback that reports an event word (the SDK is not on any registry). */
package com.tencent.interfaces;

public interface ICommonString {
    void Message(String data);
}
