/*
 * Unchecked network error that carries either a server result object or a plain message. Its code
 * and message come from the result when one is present, and from the fallbacks otherwise.
 */
package com.zallelin.jclifexd.NetWork;

import com.zallelin.jclifexd.model.NetResultData;

public class NetWorkException extends RuntimeException {
    NetResultData netResultData;
    String message;

    public NetResultData getNetResultData() {
        return netResultData;
    }

    public NetWorkException(NetResultData netResultData) {
        this.netResultData = netResultData;
    }
    public NetWorkException(String message){
        this.message = message;
    }

    /**
     * Without a result object, callers get the fixed code 1111 and the stored text.
     */
    public int getMsgCode(){
        return netResultData==null?1111:netResultData.getMsgCode();
    }
    @Override
    public String getMessage() {
        return netResultData==null?message:netResultData.getMsgInfo();
    }
}
