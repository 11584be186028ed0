// Placeholder point-sprite particle shader, fragment side: the particle's texture region times
// its colour (no rotation).
#ifdef GL_ES
precision mediump float;
#endif

uniform sampler2D u_diffuseTexture;
varying vec4 v_color;
varying vec4 v_region;

void main() {
	gl_FragColor = texture2D(u_diffuseTexture, v_region.xy + gl_PointCoord * v_region.zw) * v_color;
}
