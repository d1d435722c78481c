/*
 * Reads and writes small files in Firebase Storage: text files under a folder path, and avatar
 * images stored as avatars/<name>.jpg. Each operation only starts an asynchronous task, so results
 * reach the caller through the Callback or UploadCallback it passed in, from the task listeners.
 * Listing passes a first-page request to ListAllContinuation along with a TaskCompletionSource.
 * AvatarListListener, attached to that source's task, hands the references to an inner callback
 * that reduces each one to a bare avatar name.
 */
package app.account;

import app.util.Callback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.DeleteStorageTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListAllContinuation;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTaskScheduler;
import com.google.firebase.storage.UploadTask;

public class AvatarStorage {

	public FirebaseStorage storage = FirebaseStorage.getInstance();

	public void uploadText(String folder, String fileName, String text, final Callback callback) {
		// Text judged empty by StringUtils.isEmpty is not uploaded, and the callback never fires.
		if (StringUtils.isEmpty(text))
			return;
		
		String path = folder + "/" + fileName;
		StorageReference fileRef = this.storage.getReference(path);
		// The text goes up as bytes in the platform default charset, which matches the plain new
		// String(bytes) decode in BytesToStringListener.
		UploadTask uploadTask = fileRef.putBytes(text.getBytes());
		
		// Only success is listened for, and it is reported with a null result.
		if (callback != null)
			uploadTask.addOnSuccessListener(new OnSuccessListener() {
				@Override
				public void onSuccess(Object result) {
					callback.onResult(null);
				}
			});
	}
	
	public void loadAvatars(final UploadCallback callback) {
		AvatarListCallback cb = new AvatarListCallback() {

			@Override
			public void onListLoaded(List<StorageReference> items) {
				List<String> avatars = new ArrayList<String>();
				
				for (StorageReference item : items) {
				    // Example: for a reference at avatars/bob.jpg, cutting after the last slash
				    // gives bob.jpg, and then StringUtils.removeSuffix is applied with .jpg.
				    String path = item.storageUri.getPath();
					int idx = path.lastIndexOf('/');
					if (idx != -1)
						path = path.substring(idx + 1);

					path = StringUtils.removeSuffix(path, ".jpg");
					avatars.add(path);
				}

				callback.onAvatarsLoaded(avatars);
			}
		};

		StorageReference listRef = FirebaseStorage.getInstance().getReference("avatars");
		TaskCompletionSource source = new TaskCompletionSource<>();
		ArrayList prefixes = new ArrayList<>();
		ArrayList items = new ArrayList<>();
		Executor executor = StorageTaskScheduler.INSTANCE.getCommandPoolExecutor();
		// listHelper(null, null) asks for the first page with no page token. The source is handed
		// to ListAllContinuation, and the listener on source.task below fires only when that
		// source is set with a result.
		listRef.listHelper(null, null).continueWithTask(executor, new ListAllContinuation(listRef, prefixes, items, executor, source));
		source.task.addOnSuccessListener(new AvatarListListener(this, cb));
	}
	
	public void downloadAvatar(String avatar, final Callback callback) {
		String avatarPath = "avatars/" + avatar + ".jpg";
		// The download fails if the file exceeds 102400 bytes, and the callback is called only on
		// success.
		this.storage.getReference(avatarPath).getBytes(102400L).addOnSuccessListener(new OnSuccessListener<byte[]>() {

			@Override
			public void onSuccess(byte[] result) {
				callback.onResult(result);
			}
		}).addOnFailureListener(new OnFailureListener() {
		    @Override
		    public void onFailure(Exception e) {
		    }
		});
	}
	
	public void downloadText(String folder, String fileName, final Callback callback) {
		String avatarPath = folder + "/" + fileName;
		// Files up to 256000 bytes are decoded by BytesToStringListener. The FailureForwarder is
		// built with a null callback, so it forwards nothing.
		this.storage.getReference(avatarPath).getBytes(256000L).addOnSuccessListener(new BytesToStringListener(this, callback)).addOnFailureListener(new FailureForwarder(this, null));
	}
	
	public void deleteAvatar(String avatar) {
		// Empty names return early, so a reference named avatars/.jpg is never built.
		if (StringUtils.isEmpty(avatar))
			return;

		String avatarPath = "avatars/" + avatar + ".jpg";
		StorageReference r = this.storage.getReference(avatarPath);

		TaskCompletionSource<Void> source = new TaskCompletionSource<>();
		// The delete runs on the storage command pool. The source is kept local, so the caller
		// gets no completion signal.
		StorageTaskScheduler.INSTANCE.scheduleCommand(new DeleteStorageTask(r, source));
	}
	
	/**
	 * Receives raw references from AvatarListListener; loadAvatars supplies the implementation
	 * that maps them to names.
	 */
	public interface AvatarListCallback {
		
		public void onListLoaded(List<StorageReference> items);
		
	}
	
	/**
	 * Receives one entry per listed reference, each cut down to the text after the last slash with
	 * removeSuffix applied for .jpg.
	 */
	public static interface UploadCallback {
		
		public void onAvatarsLoaded(List<String> items);
		
	}
}
