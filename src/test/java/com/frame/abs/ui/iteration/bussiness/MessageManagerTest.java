/*
 * Checks that the message bus queues messages on the main looper. A worker thread sends three,
 * nothing arrives until the looper is idled, and then all three arrive in send order on the main
 * thread. Recorder is registered under the BussinessController key so the bus delivers to it.
 */
package com.frame.abs.ui.iteration.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The bus: queued on the main looper, in send order, with id and message name swapped into receiveMsg. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    static class Recorder extends BussinessObjectBase {
        final List<String> got = new ArrayList<>();
        boolean allOnMain = true;

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            // Folded over every call, so a single delivery off the main thread leaves it false.
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            got.add(id + "|" + msg + "|" + data);
        }
    }

    private Recorder recorder;

    @Before
    public void setUp() {
        BzTestEnv.start(new BussinessRegedit());
        recorder = new Recorder();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, recorder);
    }

    @Test
    public void sendFromWorkerThreadArrivesOnMainInOrder() throws Exception {
        Thread worker = new Thread(() -> {
            MessageManager bus = Factoray.getInstance().getMsgObject();
            for (int i = 1; i <= 3; i++) {
                // sendMessage takes the message name first and the id second, while receiveMsg
                // gets the id first; the expected strings below show the swap.
                bus.sendMessage("Msg" + i, "Id" + i, "", "d" + i);
            }
        });
        worker.start();
        // join makes every send finish before the check, so an empty list means queued, not still
        // in flight.
        worker.join();
        assertTrue("queued, not delivered on the sender's thread", recorder.got.isEmpty());

        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Id1|Msg1|d1", "Id2|Msg2|d2", "Id3|Msg3|d3"), recorder.got);
        assertTrue(recorder.allOnMain);
    }
}
