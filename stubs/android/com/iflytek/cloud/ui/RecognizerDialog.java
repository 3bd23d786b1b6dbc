// Stand-in for iFlytek MSC RecognizerDialog (the app only declares a field of this type).
package com.iflytek.cloud.ui;

public class RecognizerDialog {
}
