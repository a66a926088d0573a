/*
 * Builds and sends customer care uploads, and the attach mode picks the path. DO_NOT_ATTACH sends
 * the report text alone; ATTACH_ONLY zips the logs into an archive, uploads it with the report and
 * deletes it; ATTACH_AND_EXPORT first copies the archive into the external export folder.
 * createAndUpload only exports the archive and deletes it. Every server response passes
 * checkUploadResult, which turns a non-success into UploadFailedException holding the response
 * code.
 */
package com.quanorix.customercare.core.domain.handler;

import archive.LogArchiver;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import ids.IdGenerator;
import com.quanorix.logger.loggerv2.Logger;
import product.ProductInfo;
import app.support.SupportRequestSender;
import storage2.StoragePaths;
import app.usb.FileUtils;

import java.io.File;

public class CustomerCareUploader
{
  public final ProductInfo productInfo;
  public final StoragePaths fileStorage;
  public final SupportRequestSender uploadService;
  public final LogArchiver zipper;
  
  public CustomerCareUploader(SupportRequestSender paramSupportRequestSender, LogArchiver paramLogArchiver, ProductInfo paramProductInfo, StoragePaths paramStoragePaths)
  {
    uploadService = paramSupportRequestSender;
    zipper = paramLogArchiver;
    productInfo = paramProductInfo;
    fileStorage = paramStoragePaths;
  }
  
  public final Completable checkUploadResult(SupportRequestSender.Response paramResponse)
  {
    if (paramResponse.isSuccess()) {
      return Completable.complete();
    }
    return Completable.error(new UploadFailedException(paramResponse.getCode()));
  }
  
  public final void copyToExport(File paramFile)
  {
    // The export name depends only on the product version, for example "vendor-" plus the version
    // plus ".zip", inside the external "export" path.
    String str = "vendor-" + productInfo.getVersion() + ".zip";
    FileUtils.copyFile2(paramFile, new File(fileStorage.getExternalFilesPathFor("export"), str));
  }
  
  public final Completable uploadWithoutAttachment(String paramString)
  {
    return uploadService.submitRequest(paramString).flatMapCompletable(given -> checkUploadResult((SupportRequestSender.Response)given));
  }
  
  public Completable createAndUpload()
  {
    return createArchive().flatMapCompletable(given -> exportAndDelete((File)given));
  }
  
  public final Single createArchive()
  {
    String str1 = IdGenerator.next();
    // The archive name wraps IdGenerator.next(), so an id "x" gives "attachment_x.zip".
    String str2 = "attachment_" + str1 + ".zip";
    return zipper.zip(str2);
  }
  
  public final Completable deleteFile(File paramFile)
  {
    // Runs on IO, and the boolean result of File.delete is discarded.
    return Completable.fromAction(paramFile::delete).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
  }
  
  // Copies the archive to the export folder; a failed copy is logged and ignored.
  public final Completable exportArchive(File paramFile)
  {
    // onErrorComplete comes last, so a failed copy still lets the chained upload and delete run.
    return Completable.fromAction(() -> copyToExport(paramFile)).doOnError(given -> Logger.asError().set((Throwable)given).log("0f1d95f82b2227bcee923750a8641f2985aba8a636387ef3556c8f7387688a68")).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).onErrorComplete();
  }
  
  public final CompletableSource exportAndDelete(File paramFile)
  {
    // Export errors are swallowed, so the archive is deleted even if copying failed.
    return exportArchive(paramFile).andThen(deleteFile(paramFile));
  }
  
  public final CompletableSource exportUploadAndDelete(String paramString, File paramFile)
  {
    // On upload failure the file is deleted and the original error re-emitted, which skips the
    // final delete; on success only the final delete runs, so each path deletes once.
    return exportArchive(paramFile).andThen(uploadWithAttachment(new UploadRequest(paramString, paramFile)).onErrorResumeNext(given -> deleteFile(paramFile).andThen(Completable.error(given)))).andThen(deleteFile(paramFile));
  }
  
  public final CompletableSource uploadAttachmentAndDelete(String paramString, File paramFile)
  {
    // Same delete-once handling as exportUploadAndDelete, without the export copy.
    return uploadWithAttachment(new UploadRequest(paramString, paramFile)).onErrorResumeNext(given -> deleteFile(paramFile).andThen(Completable.error(given))).andThen(deleteFile(paramFile));
  }
  
  public Completable upload(String paramString, CustomerCareRequest.AttachMode paramAttachMode)
  {
    // Any mode other than the two checked here, which is ATTACH_ONLY, falls through to the last
    // path.
    if (paramAttachMode == CustomerCareRequest.AttachMode.DO_NOT_ATTACH) {
      return uploadWithoutAttachment(paramString);
    }
    if (paramAttachMode == CustomerCareRequest.AttachMode.ATTACH_AND_EXPORT) {
      return createArchive().flatMapCompletable(given -> exportUploadAndDelete(paramString, (File)given));
    }
    return createArchive().flatMapCompletable(given -> uploadAttachmentAndDelete(paramString, (File)given));
  }
  
  public final Completable uploadWithAttachment(UploadRequest paramUploadRequest)
  {
    return uploadService.submitRequestWithAttachment(paramUploadRequest.report, paramUploadRequest.attachment).flatMapCompletable(given -> checkUploadResult((SupportRequestSender.Response)given));
  }
  
  public static class UploadRequest
  {
    public final String report;
    public final File attachment;
    
    public UploadRequest(String paramString, File paramFile)
    {
      report = paramString;
      attachment = paramFile;
    }
  }
  
  public static class UploadFailedException
    extends RuntimeException
  {
    public final int code;
    
    public UploadFailedException(int paramInt)
    {
      super("uploading customer care failed with HTTP code " + paramInt);
      code = paramInt;
    }
    
    public int getCode()
    {
      return code;
    }
  }
}
