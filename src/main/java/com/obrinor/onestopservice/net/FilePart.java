/*
 * One upload part: the form field name, the file name sent, and the file whose content is read.
 */
package com.obrinor.onestopservice.net;

import java.io.File;

/**
 * 上传的文件
 */
public class FilePart {
    public String fieldName;
    public String fileName;
    public File file;
}
