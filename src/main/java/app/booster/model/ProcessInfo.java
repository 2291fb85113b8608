/*
 * Carries one process's pid, uid, name, usage value and list of AppInfo entries across processes
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: int, int, String, double, typed list. Any change to one must be mirrored in the other.
 * The nested AppInfo follows the same pattern with two Strings. Each type's CREATOR is what
 * createTypedArrayList uses to rebuild list items on the receiving side.
 */
package app.booster.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//使用Parcelable使类可以序列化
public class ProcessInfo implements Parcelable {

    public int pid; //进程id

    public int uid; //进程uid

    public String processName;//进程名称

    public double usage;

    public List<AppInfo> apps;

    public ProcessInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes; swapping pid and uid here would silently
     * exchange their values.
     */
    public ProcessInfo(Parcel in) {

        pid = in.readInt();
        uid = in.readInt();
        processName = in.readString();
        usage = in.readDouble();
        // Each element is rebuilt through AppInfo.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        apps = in.createTypedArrayList(AppInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[ProcessInfo] pid=").append(pid)
                .append(", uid=").append(uid)
                .append(", processName=").append(processName)
                .append("").append(usage);


        return result.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeString(processName);
        dest.writeDouble(usage);
        // Writes the element count, then each AppInfo through its own writeToParcel, so AppInfo
        // must stay Parcelable.
        dest.writeTypedList(apps);
    }

    public static class AppInfo implements Parcelable {

        public String appLabel;

        public String pkgName;

        public AppInfo() { }

        /**
         * Must mirror AppInfo.writeToParcel: appLabel first, then pkgName.
         */
        public AppInfo(Parcel in) {

            appLabel = in.readString();
            pkgName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("[AppInfo] appLabel=").append(appLabel)
                    .append(", pkgName=").append(pkgName);


            return result.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appLabel);
            dest.writeString(pkgName);
        }

        /**
         * Required by createTypedArrayList in the ProcessInfo constructor to build each AppInfo.
         */
        public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
            @Override
            public AppInfo createFromParcel(Parcel in) {
                return new AppInfo(in);
            }

            @Override
            public AppInfo[] newArray(int size) {
                return new AppInfo[size];
            }
        };
    }

    /**
     * Used by ProcessInfo.createFromParcel and by callers that read a list of ProcessInfo from a
     * reply Parcel.
     */
    public static final Creator<ProcessInfo> CREATOR = new Creator<ProcessInfo>() {

        @Override
        public ProcessInfo createFromParcel(Parcel in) {
            return new ProcessInfo(in);
        }

        @Override
        public ProcessInfo[] newArray(int size) {
            return new ProcessInfo[size];
        }
    };
}
