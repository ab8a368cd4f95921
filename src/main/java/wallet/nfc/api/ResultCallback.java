package wallet.nfc.api;

public interface ResultCallback {
    /**
     * Description: 请求结果回调
     *
     * @param resultCode   结果码
     * @param resultMsg    结果码描述
     * @param operateType   操作类型
     */
    void onResult(int resultCode, String resultMsg,int operateType,String  resultJsonStr);
}
