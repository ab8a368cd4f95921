/*
 * Wraps an ActivityDelegate to handle three invoice tasks: navigation through a
 * DefaultInvoiceNavigator, a check of whether a city supports invoices, and saving an invoice
 * image to the gallery. Saving copies the file with FileSaver into DCIM while a loading indicator
 * shows. On success it inserts the copy into MediaStore, broadcasts a media scan and then reports
 * through InvoiceSaveCallback. Every callback parameter may be null and is checked before use.
 */
package com.obrinor.justgo.lib.utils.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.FileSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class InvoiceHelper {

    private ActivityDelegate view;
    /**
     * There is no setter, so every navigation goes through the default login check.
     */
    private InvoiceNavigator navigator = new DefaultInvoiceNavigator();

    public InvoiceHelper(ActivityDelegate view) {
        this.view = view;
    }

    /**
     * 保存图片至系统相册
     *
     * @param localPath --> 文件本地路径
     */
    private void saveInvoiceImage(final String localPath, final InvoiceSaveCallback callback) {
        String savePath;
        // One specific device brand gets the Camera subfolder; every other brand writes directly
        // into DCIM.
        if (Build.BRAND.equals("Xiaomi")) {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        }
        view.showLoading("正在保存");
        // The file name is the fixed prefix plus the current milliseconds, so saves made in
        // different milliseconds never share a name.
        FileSaver.getInstance().save(localPath, savePath, "发票" + System.currentTimeMillis() + ".jpg",
                new FileSaver.SaveCallback() {

                    @Override
                    public void onSuccess(File file) {
                        // 保存至系统相册
                        view.hideLoading();
                        insertImageToGallery(file, callback);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.hideLoading();
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * 查看发票详情
     *
     * @param ysCardId  --> 交通卡ID
     * @param invoiceId --> 发票ID
     */
    public void openInvoiceInfo(String ysCardId, String invoiceId) {
        navigator.openInvoiceInfo(view, ysCardId, invoiceId);
    }

    /**
     * 跳转开发票首页
     */
    public void openLctInvoiceIndex() {
        navigator.openLctInvoiceIndex(view);
    }

    /**
     * 检测地市是否支持开发票
     *
     * @param isCache  --> 优先获取缓存
     */
    public void checkInvoiceSupport(boolean isCache, final InvoiceCheckCallback callback) {
        CityBusinessManager.getInstance(view).queryBusinessCodesCached(isCache,
                BusinessCode.MAKE_ZHENGZHOU_INVOICE, new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onMismatch();
                        }
                    }

                    @Override
                    public void onSuccess(List<CityBusinessResult.BusinessCodeBean> t) {
                        // Only the first entry is read. Its code is split on a literal pipe
                        // (escaped because split takes a regex), and the second field is compared
                        // with the Zhengzhou city code: "a|b" gives strs[1] = "b". An empty or
                        // null list falls through to onMismatch.
                        if (t != null && !t.isEmpty()) {
                            String[] strs = t.get(0).getAppSupportBizCode().split("\\|");
                            String code = CityConfig.City.HN_ZHENGZHOU.getCityCode();
                            if (code.equals(strs[1])) {
                                if (callback != null) {
                                    callback.onMatch();
                                }
                                return;
                            }
                        }
                        if (callback != null) {
                            callback.onMismatch();
                        }
                    }
                });
    }

    public void saveImage(String localPath, InvoiceSaveCallback callback) {
        saveInvoiceImage(localPath, callback);
    }

    /**
     * 将图片添加至系统相册
     * <p>
     * 同时通知图库更新
     */
    private void insertImageToGallery(File file, InvoiceSaveCallback callback) {
        try {
            // insertImage adds the saved file to the MediaStore images collection under the file's
            // own name, with no description.
            MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }
        // 通知图库更新
        view.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 地市是否支持开发票
     */
    public interface InvoiceCheckCallback {
        /**
         * 发票功能地市匹配
         */
        void onMatch();

        /**
         * 发票功能地市不匹配
         */
        void onMismatch();
    }


    /**
     * 发票保存事件回调
     */
    public interface InvoiceSaveCallback {
        /**
         * 保存成功
         */
        void onSuccess();

        /**
         * 保存失败
         */
        void onFailure(Exception e);
    }
}
