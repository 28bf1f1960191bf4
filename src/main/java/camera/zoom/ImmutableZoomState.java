/*
 * Value object holding a zoom ratio, its maximum and minimum, and a linear zoom, all fixed at
 * construction.
 */
package camera.zoom;

final class ImmutableZoomState extends ZoomState {
   private final float zoomRatio;
   private final float maxZoomRatio;
   private final float minZoomRatio;
   private final float linearZoom;

   ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
      this.zoomRatio = zoomRatio;
      this.maxZoomRatio = maxZoomRatio;
      this.minZoomRatio = minZoomRatio;
      this.linearZoom = linearZoom;
   }

   @Override
   public float getMaxZoomRatio() {
      return this.maxZoomRatio;
   }

   @Override
   public float getZoomRatio() {
      return this.zoomRatio;
   }

   @Override
   public float getLinearZoom() {
      return this.linearZoom;
   }

   @Override
   public float getMinZoomRatio() {
      return this.minZoomRatio;
   }

   /**
    * Any ZoomState can be equal, and it is compared through its getters. Floats are compared by
    * bit pattern, so NaN equals NaN, but 0.0f and -0.0f differ because their sign bits differ.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ZoomState)) {
         return false;
      } else {
         ZoomState other = (ZoomState)obj;
         return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.getZoomRatio()) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.getMaxZoomRatio()) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.getMinZoomRatio()) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.getLinearZoom());
      }
   }

   @Override
   public int hashCode() {
      // Uses the same bit patterns as equals, so equal states hash alike. The hash starts from
      // 1000003 XOR the zoom ratio bits; each later field is XORed in after multiplying the
      // running value by 1000003, with int overflow wrapping.
      int zoomBits = Float.floatToIntBits(this.zoomRatio);
      int maxBits = Float.floatToIntBits(this.maxZoomRatio);
      int minBits = Float.floatToIntBits(this.minZoomRatio);
      return (((zoomBits ^ 1000003) * 1000003 ^ maxBits) * 1000003 ^ minBits) * 1000003 ^ Float.floatToIntBits(this.linearZoom);
   }

   @Override
   public String toString() {
      // Output looks like ImmutableZoomState{zoomRatio=2.0, maxZoomRatio=8.0, minZoomRatio=1.0,
      // linearZoom=0.5}.
      float zoom = this.zoomRatio;
      float max = this.maxZoomRatio;
      float min = this.minZoomRatio;
      float linear = this.linearZoom;
      StringBuilder builder = new StringBuilder();
      builder.append("ImmutableZoomState{zoomRatio=");
      builder.append(zoom);
      builder.append(", maxZoomRatio=");
      builder.append(max);
      builder.append(", minZoomRatio=");
      builder.append(min);
      builder.append(", linearZoom=");
      builder.append(linear);
      builder.append("}");
      return builder.toString();
   }
}
