// Stand-in for the Getui push SDK's GTCmdMessage (the SDK is not served): the app uses it as a type only.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
