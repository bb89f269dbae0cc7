/*
 * Animates a stream of balloons on this view. A self-rescheduling message loop adds one or two
 * balloons at short random delays, then queues its own next run after a pause that depends on the
 * charge stage. Balloons are held through soft references, and each one gets an invalidator so it
 * can ask this view to redraw. onDraw paints the live balloons and drops the finished ones. The
 * paused and scheduled flags gate the loop, so resume and size changes never start a second chain
 * while a run is pending.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.obraren.sceneadsdk.lockscreen.model.Balloon;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Random;

import unnamed.LockScreenManager;
import unnamed.MessageScheduler;

/**
 * 气球View
 *
 */
public class BalloonView extends View
{
    private Random random;
    private boolean paused;
    /**
     * True while a MSG_RESCHEDULE is pending; it keeps resume and onSizeChanged from queuing a
     * second loop.
     */
    private boolean scheduled;
    private int width, height;
    private final ArrayList<SoftReference<Balloon>> balloons = new ArrayList<>();
    private static final int MSG_CREATE_BALLOON = 0;
    private static final int MSG_RESCHEDULE = 1;

    private final MessageScheduler handler = new MessageScheduler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // The flag is cleared first so scheduleBalloons can set it again; if the view is
            // paused, it stays false and a later resume restarts the loop.
            if (msg.what == MSG_RESCHEDULE)
            {
                scheduled = false;
                scheduleBalloons();
            }
            else if (msg.what == MSG_CREATE_BALLOON)
            {
                // Width and height are read when the message is handled, so balloons created after
                // onSizeChanged use the current bounds.
                Balloon balloon = new Balloon(width, height);
                balloon.setInvalidator(invalidator);
                balloons.add(new SoftReference<>(balloon));
            }
            return true;
        }
    });

    private final Invalidator invalidator = new Invalidator()
    {
        @Override
        public void onInvalidate()
        {
            invalidate();
        }
    };

    public BalloonView(Context context)
    {
        super(context);
        initialize();
    }

    public BalloonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public BalloonView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize()
    {
        random = new Random();
        // Starts the creation loop during construction, before the view has a size.
        resume();
    }

    /**
     * 恢复，继续创建气球
     */
    public void resume()
    {
        paused = false;
        if (!scheduled)
        {
            scheduleBalloons();
        }
    }

    /**
     * 暂停，暂停气球创建，已存在的气球不会暂停运动。
     */
    public void pause()
    {
        paused = true;
    }

    /**
     * 释放资源，暂停气球创建，停止全部气球运动。
     */
    public void release()
    {
        pause();
        // Stops every balloon that is still reachable; pause makes the next reschedule return
        // early, which ends the loop.
        for (int i = 0; i < balloons.size(); i++)
        {
            if (balloons.get(i).get() != null)
            {
                balloons.get(i).get().stop();
            }
        }
        balloons.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (!scheduled)
        {
            scheduleBalloons();
        }
    }

    private void scheduleBalloons()
    {
        // Returning here without setting scheduled is what ends the loop while the view is paused.
        if (paused)
        {
            return;
        }
        for (int i = 0; i < random.nextInt(2) + 1; i++)
        {
            // Each creation message fires 200 to 1199 ms from now.
            handler.sendEmptyMessageDelayed(MSG_CREATE_BALLOON, random.nextInt(1000) + 200);
        }
        int delay = 0;
        // The pause before the next round depends on the charge stage: stage 0 waits 3500–4499 ms,
        // stage 1 waits 5000–5999 ms and stage 2 waits 6500–7499 ms. For example, stage 1 with
        // nextInt returning 300 waits 5300 ms.
        switch (LockScreenManager.getInstance().getChargeStage())
        {
            case 0:
                delay = 3500 + random.nextInt(1000);
                break;
            case 1:
                delay = 5000 + random.nextInt(1000);
                break;
            case 2:
                delay = 6500 + random.nextInt(1000);
                break;
            default:
                break;
        }
        scheduled = true;
        handler.sendEmptyMessageDelayed(MSG_RESCHEDULE, delay);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        for (int i = 0; i < balloons.size(); i++)
        {
            if (balloons.get(i).get() != null)
            {
                Balloon balloon = balloons.get(i).get();
                if (balloon == null || balloon.isEnd())
                {
                    // Ended balloons are removed here; decrementing i stops the element that
                    // shifts into this slot from being skipped.
                    balloons.remove(i);
                    i--;
                }
                else
                {
                    balloon.onDraw(canvas);
                }
            }
        }
        canvas.restore();
    }

    /**
     * 刷新接口
     */
    public interface Invalidator
    {
        void onInvalidate();
    }
}
