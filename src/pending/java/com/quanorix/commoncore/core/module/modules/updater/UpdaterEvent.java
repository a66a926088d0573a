/*
 * Defines the three kinds of update event, each a value object, that UpdaterModule.handleEvent
 * receives from UpdateScheduler.observeUpdates and dispatches by type. Equality and hash codes
 * depend only on the fields each event carries, so two events with the same payload compare equal.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import java.util.Objects;

import state.StageRecord;

import app.task.UpdateTask;

/**
 * handleEvent reacts only to the three nested subclasses; any other subclass is ignored there.
 */
public abstract class UpdaterEvent {
    public UpdaterEvent() {
    }

    /**
     * Carries one progress stage, which the module forwards both as a settings event and on its
     * progress stream.
     */
    public static final class ProgressEvent extends UpdaterEvent {

        public final StageRecord progressInfo;

        public ProgressEvent(StageRecord stageRecord) {
            super();
            this.progressInfo = stageRecord;
        }

        public final StageRecord getProgressInfo() {
            return this.progressInfo;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ProgressEvent)) {
                return false;
            }
            ProgressEvent progressEvent = (ProgressEvent) object;
            // Objects.equals lets two events that both hold null progress compare equal.
            return Objects.equals(this.progressInfo, progressEvent.progressInfo);
        }

        @Override
        public int hashCode() {
            // A null progress record hashes to 0.
            return Objects.hashCode(this.progressInfo);
        }

        @Override
        public String toString() {
            return "Progress(progressInfo=" + this.progressInfo + ")";
        }
    }

    /**
     * Carries the finished task description and whether the update was started on boot; the module
     * stores the result and reschedules from it.
     */
    public static final class UpdateFinishedEvent extends UpdaterEvent {

        public final UpdateTask description;

        public final boolean bootupFlag;

        public UpdateFinishedEvent(UpdateTask updateTask, boolean z) {
            super();
            this.description = updateTask;
            this.bootupFlag = z;
        }

        public final boolean getBootupFlag() {
            return this.bootupFlag;
        }

        public final UpdateTask getDescription() {
            return this.description;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UpdateFinishedEvent)) {
                return false;
            }
            UpdateFinishedEvent updateFinishedEvent = (UpdateFinishedEvent) object;
            return Objects.equals(this.description, updateFinishedEvent.description) && this.bootupFlag == updateFinishedEvent.bootupFlag;
        }

        @Override
        public int hashCode() {
            // For example, a description hashing to 10 with bootupFlag true gives 10 * 31 + 1231,
            // which is 1541, since Boolean.hashCode(true) is 1231.
            return (this.description.hashCode() * 31) + Boolean.hashCode(this.bootupFlag);
        }

        @Override
        public String toString() {
            UpdateTask updateTask = this.description;
            boolean z = this.bootupFlag;
            return "UpdateFinished(description=" + updateTask + ", bootupFlag=" + z + ")";
        }
    }

    /**
     * Carries only the bootup flag. The module marks the update as in progress when it receives
     * this event.
     */
    public static final class UpdateStartedEvent extends UpdaterEvent {

        public final boolean bootupFlag;

        public UpdateStartedEvent(boolean z) {
            super();
            this.bootupFlag = z;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UpdateStartedEvent)) {
                return false;
            }
            return this.bootupFlag == ((UpdateStartedEvent) object).bootupFlag;
        }

        @Override
        public int hashCode() {
            // Gives 1231 for true and 1237 for false, so events with the same flag hash alike.
            return Boolean.hashCode(this.bootupFlag);
        }

        @Override
        public String toString() {
            return "UpdateStarted(bootupFlag=" + this.bootupFlag + ")";
        }
    }

}
