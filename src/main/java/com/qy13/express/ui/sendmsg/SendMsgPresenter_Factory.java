/*
 * Dagger factory that hands out one shared stateless instance from create(), while each get()
 * builds a new SendMsgPresenter.
 */
package com.qy13.express.ui.sendmsg;

import dagger.internal.Factory;

public final class SendMsgPresenter_Factory implements Factory<SendMsgPresenter> {

    private static final SendMsgPresenter_Factory INSTANCE = new SendMsgPresenter_Factory();

    @Override
    public SendMsgPresenter get() {
        return new SendMsgPresenter();
    }

    public static SendMsgPresenter_Factory create() {
        return INSTANCE;
    }

}
