/*
 * Pairs a local image File with a type code string for an upload request. Both are stored by
 * reference and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.File;

/**
 * 修改头像请求参数
 *          		1、融合="02"
 *          		2、融合APP="03",
 *                     
 */
public class UploadPicParam {
    /**
     * The File is only a path reference; nothing here checks that it exists or is readable.
     */
    private File     filePic;
    private String   fileType;

    public File getFilePic() {
        return filePic;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFilePic(File filePic) {
        this.filePic = filePic;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

}
