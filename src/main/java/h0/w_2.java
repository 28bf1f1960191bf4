package h0;

/**
 * androidx.room.RoomDatabase under its renamed name: the transaction calls the DAO impls make,
 * each forwarding to the real member.
 */
public abstract class w_2 extends androidx.room.RoomDatabase {
    public void e() {
        beginTransaction();
    }

    public void C() {
        setTransactionSuccessful();
    }

    public void i() {
        endTransaction();
    }
}
