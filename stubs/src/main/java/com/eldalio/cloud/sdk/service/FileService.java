/*
 * Stand-in for the maker's cloud SDK file service (com.eldalio.cloud.sdk), which no registry serves.
 * It stores each uploaded file under the folder named by the setting cloud.file.dir and returns the
 * stored file's URL.
 */
package com.eldalio.cloud.sdk.service;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileService {
    @Value("${cloud.file.dir}")
    private String dir;

    /**
     * 上传文件
     *
     * @param file 上传文件
     * @return 文件路径
     */
    public String upload(MultipartFile file) {
        String ext = StringUtils.getFilenameExtension(file.getOriginalFilename());
        String name = UUID.randomUUID() + (ext == null ? "" : "." + ext);
        try {
            Path folder = Files.createDirectories(Paths.get(dir));
            Path target = folder.resolve(name).toAbsolutePath();
            file.transferTo(target);
            return target.toUri().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
