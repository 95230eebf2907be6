/*
 * Declares a story-playback control interface that crosses process boundaries through Android
 * Binder. A service subclasses PlayServiceStub and implements the methods, and onTransact unpacks
 * each incoming transaction code into the matching call and writes a reply. Clients call
 * asInterface on the binder they receive. In the same process it returns the stub itself;
 * otherwise it returns a Proxy that marshals each call into a Parcel, sends it, and reads the
 * reply. Both sides must agree on the descriptor string, on each method's transaction code, and on
 * the order in which values are written and read.
 */
package com.welvelio.playservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solmetro.night.moon.module.bean.StoryBean;

public interface PlayService extends IInterface {
    /**
     * Transaction codes shared by Stub and Proxy: playStory 1, setStoryUrl 2, play 3, pause 4,
     * queueStory 5, setNextStory 6, getProgress 7, isPlaying 8, isPaused 9, getCurrentStory 10,
     * getTitle 11, getDuration 12, getPosition 13, seekTo 14.
     */
    void play() throws RemoteException;

    void seekTo(long j) throws RemoteException;

    /**
     * A null storyBean is allowed. It travels as a 0 flag and reaches the service as null.
     */
    void playStory(StoryBean storyBean) throws RemoteException;

    void setStoryUrl(String str) throws RemoteException;

    void pause() throws RemoteException;

    void queueStory(StoryBean storyBean) throws RemoteException;

    int getProgress() throws RemoteException;

    void setNextStory(StoryBean storyBean) throws RemoteException;

    /**
     * Booleans travel as an int, 1 or 0, and the reader treats any nonzero value as true.
     */
    boolean isPlaying() throws RemoteException;

    boolean isPaused() throws RemoteException;

    /**
     * May return null. In that case the reply carries a 0 flag and no StoryBean body.
     */
    StoryBean getCurrentStory() throws RemoteException;

    String getTitle() throws RemoteException;

    int getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    /**
     * Service-side base class that turns incoming transactions into calls on the PlayService
     * methods a subclass implements.
     */
    abstract class PlayServiceStub extends Binder implements PlayService {

        public PlayServiceStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it for callers in the same process.
            this.attachInterface(this, "com.welvelio.sleepless.IPlayService");
        }

        /**
         * A null binder returns null.
         */
        public static PlayService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.welvelio.sleepless.IPlayService");
                // In the same process the stub itself is returned and calls skip parceling. Across
                // processes, or when the registered object is not a PlayService, calls go through
                // a new Proxy.
                return (iInterface != null && iInterface instanceof PlayService) ? (PlayService) iInterface : new Proxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes must match the numbers Proxy sends; unknown codes fall through to
            // Binder.onTransact.
            switch (i) {
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
                case 1:
                    // enforceInterface checks the token written by writeInterfaceToken, and a
                    // mismatch throws before any argument is read.
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    // The int flag says whether a StoryBean follows: nonzero means unmarshal one,
                    // and 0 means pass null.
                    playStory(parcel.readInt() != 0 ? StoryBean.CREATOR.createFromParcel(parcel) : null);
                    // writeNoException comes first in every reply because Proxy calls
                    // readException before reading any result.
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    setStoryUrl(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    play();
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    pause();
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    queueStory(parcel.readInt() != 0 ? StoryBean.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    setNextStory(parcel.readInt() != 0 ? StoryBean.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    int progress = getProgress();
                    parcel2.writeNoException();
                    parcel2.writeInt(progress);
                    return true;
                case 8:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    boolean isPlaying = isPlaying();
                    parcel2.writeNoException();
                    parcel2.writeInt(isPlaying ? 1 : 0);
                    return true;
                case 9:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    boolean isPaused = isPaused();
                    parcel2.writeNoException();
                    parcel2.writeInt(isPaused ? 1 : 0);
                    return true;
                case 10:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    StoryBean currentStory = getCurrentStory();
                    parcel2.writeNoException();
                    if (currentStory != null) {
                        parcel2.writeInt(1);
                        // The leading 1 matches the Proxy's readInt check. The writeToParcel flag
                        // 1 marks this as a return value.
                        currentStory.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 11:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    String title = getTitle();
                    parcel2.writeNoException();
                    parcel2.writeString(title);
                    return true;
                case 12:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    int duration = getDuration();
                    parcel2.writeNoException();
                    parcel2.writeInt(duration);
                    return true;
                case 13:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    long position = getPosition();
                    parcel2.writeNoException();
                    parcel2.writeLong(position);
                    return true;
                case 14:
                    parcel.enforceInterface("com.welvelio.sleepless.IPlayService");
                    seekTo(parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                // Answers the descriptor query without enforceInterface, because this request
                // carries no interface token.
                case IBinder.INTERFACE_TRANSACTION:
                    parcel2.writeString("com.welvelio.sleepless.IPlayService");
                    return true;
            }
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing it to a client hands over this object.
            return this;
        }

        /**
         * Client-side wrapper. Each method writes the token and its arguments, makes a transaction
         * with the matching code, checks for a remote exception, and then reads any result in the
         * order the stub wrote it.
         */
        private static class Proxy implements PlayService {


            /**
             * The service's binder, the only state a Proxy keeps.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void playStory(StoryBean storyBean) throws RemoteException {
                // Both parcels come from the system pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    if (storyBean != null) {
                        parcel.writeInt(1);
                        // Flag 0 marks this as a plain argument, not a return value.
                        storyBean.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, so it blocks until the service's
                    // onTransact has written its reply.
                    remote.transact(1, parcel, parcel2, 0);
                    // Rethrows locally any exception the service reported in place of
                    // writeNoException.
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setStoryUrl(String str) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    // A null string is written and read back as null.
                    parcel.writeString(str);
                    remote.transact(2, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(3, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(4, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void queueStory(StoryBean storyBean) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    if (storyBean != null) {
                        parcel.writeInt(1);
                        storyBean.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    remote.transact(5, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setNextStory(StoryBean storyBean) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    if (storyBean != null) {
                        parcel.writeInt(1);
                        storyBean.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    remote.transact(6, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getProgress() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(7, parcel, parcel2, 0);
                    parcel2.readException();
                    // The result is read after readException, matching the stub's order of
                    // writeNoException then writeInt.
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(8, parcel, parcel2, 0);
                    parcel2.readException();
                    // Any nonzero int reads as true, matching the stub's 1 or 0.
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isPaused() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(9, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public StoryBean getCurrentStory() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(10, parcel, parcel2, 0);
                    parcel2.readException();
                    // A 0 flag means the service had no current story, and no body follows.
                    return parcel2.readInt() != 0 ? StoryBean.CREATOR.createFromParcel(parcel2) : null;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getTitle() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(11, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(12, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    remote.transact(13, parcel, parcel2, 0);
                    parcel2.readException();
                    // Read as a long to match the stub's writeLong; reading an int here would
                    // misread the reply.
                    return parcel2.readLong();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void seekTo(long j) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welvelio.sleepless.IPlayService");
                    // Sent as a long and read back with readLong in the stub's case 14.
                    parcel.writeLong(j);
                    remote.transact(14, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

        }
    }
}
